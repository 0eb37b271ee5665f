// Stand-in for the ConvenientBanner library's page click listener (no registry serves that library).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
