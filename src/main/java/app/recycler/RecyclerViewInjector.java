/*
 * Injection entry point that HiltRecyclerView casts its generated component to.
 */
package app.recycler;

import io.elvizo.core.views.ElvizoRecyclerView;

public interface RecyclerViewInjector {
    void inject(ElvizoRecyclerView recyclerView);
}
