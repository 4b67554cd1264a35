package wyc.view.rollviewpager;

/**
 * Stand-in for the RollViewPager banner library, which no registry serves: called members only.
 * A tap on the banner's page at this position (of the real pages).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
