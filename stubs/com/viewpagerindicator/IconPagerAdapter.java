// Stand-in for viewpagerindicator's IconPagerAdapter (androidx flavour; the served AAR wants the support ViewPager): a pager adapter that names an icon for each page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
