// Stand-in for the support library's activity base class under its obfuscated name; no registry
// serves these names. It makes the platform Toolbar the action bar on a plain Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class e extends Activity {
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a f() {
        return new a(getActionBar());
    }
}
