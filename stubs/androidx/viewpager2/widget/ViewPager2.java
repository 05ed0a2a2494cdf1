// Stand-in for androidx ViewPager2 (not served here): a plain View, so that
// saveAttributeDataForStyleable reaches the platform's own View method.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.View;

public class ViewPager2 extends View {
    public ViewPager2(Context context) {
        super(context);
    }
}
