/*
 * Wraps one platform ActionBar.Tab, forwarding the getters and setters of e to it, and serves as
 * that tab's listener, relaying select, unselect and reselect to the callback f set through a(f).
 * When the platform supplies a transaction, each event first makes sure the owner v's shared
 * object exists; select and reselect then have the owner finish it.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.view.View;

final class w extends e implements ActionBar.TabListener {
    final v b;
    private CharSequence c;
    private f d;
    final ActionBar.Tab a;

    public w(v owner, ActionBar.Tab tab) {
        this.b = owner;
        this.a = tab;
    }

    @Override
    public final int a() {
        return a.getPosition();
    }

    @Override
    public final Drawable b() {
        return a.getIcon();
    }

    @Override
    public final CharSequence c() {
        return a.getText();
    }

    @Override
    public final e a(CharSequence text) {
        this.a.setText(text);
        return this;
    }

    @Override
    public final View d() {
        return this.a.getCustomView();
    }

    @Override
    public final e a(f callback) {
        this.d = callback;
        // Registering no platform listener when callback is null keeps the event methods below,
        // which call d unconditionally, from running.
        this.a.setTabListener(callback != null ? this : null);
        return this;
    }

    @Override
    public final void e() {
        this.a.select();
    }

    @Override
    public final CharSequence f() {
        return this.c;
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
        final f listener = this.d;
        if (transaction != null) {
            b.d();
        }
        listener.a(this);
        this.b.e();
    }

    @Override
    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
        final f listener = this.d;
        if (transaction != null) {
            b.d();
        }
        // No e() here: an object created during unselect survives until the following select,
        // whose d() returns that same one before e() finishes it.
        listener.b(this);
    }

    @Override
    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
        final f listener = this.d;
        if (transaction != null) {
            b.d();
        }
        listener.c(this);
        this.b.e();
    }
}
