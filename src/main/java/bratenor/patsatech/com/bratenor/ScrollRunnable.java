/*
 * Scrolls the activity's scroll view to the static position saved in MainActivity; showCountry
 * posts it.
 */
package bratenor.patsatech.com.bratenor;

class ScrollRunnable implements Runnable {
    final MainActivity activity;

    ScrollRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(MainActivity.scrollX, MainActivity.scrollY);
    }
}
