/*
 * Fragment that holds nothing but a public Post field.
 */
package ui.views;

import androidx.fragment.app.Fragment;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

public class PostFragment extends Fragment {
    public Post post;
}
