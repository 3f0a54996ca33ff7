// Stand-in for razerdp's razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter (library not
// served); own code.
package razerdp.github.com.widget.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Supplies the images of a PhotoContents grid.
 */
public abstract class PhotoContentsBaseAdapter {

    /**
     * Returns the image view for a position: convertView when it is not null (the view the grid
     * already holds there), else a new one.
     */
    public abstract ImageView onCreateView(ImageView convertView, ViewGroup parent, int position);

    /**
     * Shows the image of a position in the view onCreateView returned for it.
     */
    public abstract void onBindData(int position, @NonNull ImageView convertView);

    public abstract int getCount();
}
