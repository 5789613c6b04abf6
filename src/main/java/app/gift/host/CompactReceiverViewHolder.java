/*
 * Receiver row holder that passes its view and click listener straight to ReceiverViewHolder.
 */
package app.gift.host;

import android.view.View;

public class CompactReceiverViewHolder extends ReceiverViewHolder {

    public CompactReceiverViewHolder(View view, View.OnClickListener clickListener) {
        super(view, clickListener);
    }
}
