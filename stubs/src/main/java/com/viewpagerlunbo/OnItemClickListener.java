// Stand-in for the vendored banner widget's page-tap listener (see RollPagerView).
package com.viewpagerlunbo;

public interface OnItemClickListener {
    void onItemClick(int position);
}
