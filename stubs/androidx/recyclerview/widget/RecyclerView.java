// Stand-in for androidx RecyclerView (not served here): a plain View, so that
// saveAttributeDataForStyleable reaches the platform's own View method.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class RecyclerView extends View {
    public RecyclerView(Context context) {
        super(context);
    }
}
