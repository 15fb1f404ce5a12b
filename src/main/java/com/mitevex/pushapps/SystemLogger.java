/*
 * Static log entry point whose method discards the message it is given.
 */
package com.mitevex.pushapps;

class SystemLogger {
	public static void log(String inLog) {
	}
}
