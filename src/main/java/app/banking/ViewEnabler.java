package app.banking;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public final class ViewEnabler
{
    /**
     * Disables the descendants of the given view group, leaving out the views with the given ids
     * and every group that holds one of them. Returns whether a direct child has one of the ids.
     */
    public static boolean disableOtherViews(View view, int recursionLevel,
            Integer... viewsToIgnore)
    {
        List<Integer> ignoredViews = Arrays.asList(viewsToIgnore);
        boolean found = false;
        //check null first
        if (view == null && recursionLevel > -1)
        {
            return false;
        }
        try
        {
            // recursive case
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i)
            {
                View childView = viewGroup.getChildAt(i);

                if (childView == null)
                {
                    continue;
                }

                // base case
                if (ignoredViews.contains(childView.getId()))
                {
                    found = true;
                    continue;
                }

                // Only the direct parent of an ignored view is spared, because the return value
                // reports direct children only. Higher ancestors are disabled.
                boolean b = disableOtherViews(childView, ++recursionLevel, viewsToIgnore);
                if (!b)
                {
                    // setEnabled does not reach the descendants, which is why each level is
                    // handled by the recursion. Disabled views also lose their click listener.
                    childView.setEnabled(false);
                    childView.setOnClickListener(null);
                }
            }
        }

        catch (ClassCastException e)
        {
            // not a view group, so there are no children to disable
        }
        return found;
    }

}
