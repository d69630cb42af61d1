/*
 * Turns a Promo.Response into the displayed list. On success it stamps each promo with its days
 * since start and returns the server's list; otherwise it returns an empty list.
 */
package app.promo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class PromoTransformer implements Function1<Promo.Response, List<Promo>> {
    private final PromoViewModel viewModel;

    public PromoTransformer(PromoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Promo> invoke(Promo.Response response) {
        // With a null view model every call throws here, before the response is read.
        if (viewModel == null) {
            throw new NullPointerException();
        }
        List<Promo> promos;
        try {
            // A null attributes or promo list throws inside this try and ends in the empty list
            // below.
            if (response.attributes.isSuccess()) {
                Calendar instance = Calendar.getInstance();
                Date today = instance.getTime();
                for (Promo promo : response.promos) {
                    try {
                        String startDate = promo.startDate;
                        // The start date parses to local midnight, and the conversion truncates: a
                        // start 42 hours ago gives 1, and a future start gives a negative value.
                        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(startDate);
                        long elapsed = today.getTime() - date.getTime();
                        promo.daysAgo = (int) TimeUnit.DAYS.convert(elapsed, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        // a promo with an unparsable start date keeps its current daysAgo
                    }
                }
                // The same list object is returned, with daysAgo updated in place on its elements.
                promos = response.promos;
            } else {
                promos = Collections.emptyList();
            }
        } catch (Exception e) {
            promos = Collections.emptyList();
        }
        return promos;
    }
}
