// Stand-in for the ConvenientBanner library's page-holder factory (no registry serves that library).
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one page holder each time the banner needs a page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
