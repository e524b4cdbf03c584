/*
 * Holds one optional listener that notifyListener calls only when it is set.
 */
package network;

import androidx.annotation.Nullable;

public abstract class ListenerHolder {

    public interface Listener {
        void onEvent();
    }

    @Nullable
    public Listener listener;

    public final void notifyListener() {
        // A single read keeps the null check and the call on the same listener.
        Listener current = this.listener;
        if (current != null) current.onEvent();
    }
}
