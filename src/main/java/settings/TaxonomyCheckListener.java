/*
 * Writes a checkbox's state back to one cached taxonomy child and persists the whole cache on
 * every toggle.
 */
package settings;

import android.widget.CompoundButton;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.TaxonomyChild;

public final class TaxonomyCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final TaxonomyFragment fragment;
    /**
     * Positions in cacheManager.appData.taxonomies and in that taxonomy's children, fixed when the
     * listener is made; if the lists change later, they may point at another child or past the
     * end.
     */
    public final int groupIndex;
    public final int childIndex;

    public TaxonomyCheckListener(TaxonomyFragment fragment, int groupIndex, int childIndex) {
        this.fragment = fragment;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TaxonomyFragment fragment = this.fragment;
        int i = this.groupIndex;
        int i2 = this.childIndex;

        TaxonomyChild taxonomy = fragment.cacheManager.appData.taxonomies.get(i).getChilds().get(i2);
        // Checked is stored as 1 and unchecked as 0, the encoding TaxonomyFragment reads back.
        taxonomy.setSelected(z ? 1 : 0);
        fragment.cacheManager.save();
    }
}
