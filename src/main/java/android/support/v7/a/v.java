/*
 * Adapts the platform ActionBar c, taken from the activity, to the abstract type a by forwarding
 * each override to the matching ActionBar call. Tabs made by b() are w wrappers driven by the
 * platform's tab callbacks; those call d() to get an object built lazily through the host b and
 * shared by all tabs, then e() to finish and drop it.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

class v extends a {
    final Activity a;
    final b b;
    final ActionBar c;
    // Created lazily in d()
    android.support.v4.app.v d;
    private ArrayList e = new ArrayList();

    public v(Activity activity, b host) {
        this(activity, host, true);
    }

    v(Activity activity, b host, boolean syncHomeButton) {
        this.a = activity;
        this.b = host;
        this.c = activity.getActionBar();
        // Only when syncHomeButton is true and bit 4 of the bar's display options is already set
        // is the home button enabled here.
        if (syncHomeButton && (a() & 4) != 0) {
            b(true);
        }
    }

    @Override
    public void a(int position) {
        c.setSelectedNavigationItem(position);
    }

    @Override
    public void a(boolean value) {
        c.setDisplayHomeAsUpEnabled(value);
    }

    @Override
    public void b(int mode) {
        c.setNavigationMode(mode);
    }

    @Override
    public int a() {
        return c.getDisplayOptions();
    }

    @Override
    public e b() {
        w tab = new w(this, c.newTab());
        tab.a.setTag(tab);
        return tab;
    }

    @Override
    public void a(e tab) {
        c.addTab(((w) tab).a);
    }

    @Override
    public Context c() {
        return c.getThemedContext();
    }

    @Override
    public void b(boolean value) {
        c.setHomeButtonEnabled(value);
    }

    final android.support.v4.app.v d() {
        if (this.d == null) {
            this.d = this.b.d().a().a();
        }
        return this.d;
    }

    final void e() {
        if (this.d != null && !d.e()) {
            this.d.b();
        }
        // Dropped even when it was not finished, so the next d() builds a new one.
        this.d = null;
    }
}
