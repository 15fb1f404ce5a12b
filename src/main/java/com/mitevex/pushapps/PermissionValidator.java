package com.mitevex.pushapps;

class PermissionValidator {

	/**
	 * Always reports the configuration as valid; the arguments are not inspected.
	 *
	 * @return always true
	 */
    static boolean isValid(String wakeLockPermission, String networkStatePermission, String internetPermission, int permissionFlags, String packageName, String getAccountsPermission, String receivePermission, String serviceReceiverString) {
        // The arguments are never read, so changing them has no effect on the result.
        return true;
    }
}
