/*
 * Handles a successful institution lookup. It stops the loading indicator and counts how many
 * returned pairs belong to institution 538. It records the outcome in the reply's isRegistered
 * flag, then publishes the reply together with the sign-up request through studentResult.
 */
package app.registration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class InstituteLoadConsumer<T> implements Consumer<InstituteIdResponse> {
    public final RegistrationViewModel viewModel;
    public final SignUpRequest request;

    @Override
    public void accept(InstituteIdResponse it) {
        RegistrationViewModel.setLoading(viewModel, false);
        Iterable iterable = it.responseList;
        Collection destination = new ArrayList();
        for (Object element : iterable) {
            // Keeps only the pairs for institution 538. A null responseList makes this loop throw
            // a NullPointerException.
            if (((InstituteIdResponse.InstituteUserEntry) element).institutionId == 538) {
                destination.add(element);
            }
        }

        InstituteIdResponse.InstituteUserEntry responseList = null;
        // Exactly one match selects that pair. Zero matches, or more than one, leave responseList
        // null.
        if (((List) destination).size() == 1) {
            Iterable iterable2 = it.responseList;
            Collection destination2 = new ArrayList();
            for (Object element2 : iterable2) {
                if (((InstituteIdResponse.InstituteUserEntry) element2).institutionId == 538) {
                    destination2.add(element2);
                }
            }
            responseList = (InstituteIdResponse.InstituteUserEntry) ((List) destination2).get(0);
        }
        // When there is no single match, isRegistered becomes true. A single match sets it to
        // false. Both paths publish the same Pair of reply and request.
        if (responseList == null) {
            it.isRegistered = true;
            viewModel.studentResult.setValue(new Pair(it, request));
            return;
        }
        it.isRegistered = false;
        viewModel.studentResult.setValue(new Pair(it, request));
    }

    public InstituteLoadConsumer(RegistrationViewModel viewModel, SignUpRequest request) {
        this.viewModel = viewModel;
        this.request = request;
    }
}
