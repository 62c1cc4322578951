/*
 * Passes every action mode callback straight to the wrapped callback b, and on create and destroy
 * also updates the host a. A create that b accepts stores the mode in a.f_3, and a destroy clears
 * it last, after b and d() have run. Both paths flip the host's d flag and call its d() only when
 * the flag really changes, so a second create without a destroy does not call d() again.
 */
package android.support.v7.a;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Wraps an action mode callback and keeps the owner's action mode state in sync.
 */
final class u implements ActionMode.Callback {
    private final ActionMode.Callback b;
    final t a;

    u(t host, ActionMode.Callback callback) {
        this.a = host;
        this.b = callback;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        final boolean result = this.b.onCreateActionMode(mode, menu);
        if (result) {
            this.a.f_3 = mode;
            r owner = this.a;
            if (!owner.d) {
                owner.d = true;
                owner.d();
            }
        }
        return result;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.b.onPrepareActionMode(mode, menu);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.b.onActionItemClicked(mode, item);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        this.b.onDestroyActionMode(mode);
        r owner = this.a;
        if (owner.d) {
            owner.d = false;
            owner.d();
        }
        this.a.f_3 = null;
    }
}
