/*
 * Shows search history in a RecyclerView as one flat list that mixes Date headers with
 * SearchHistoryItem rows. populate builds that list: in limited mode it holds only the queries,
 * otherwise a header is inserted whenever an item's formatted day differs from the current
 * header's. getItemViewType labels each entry 2 for a query and 1 for a header, and
 * onCreateViewHolder and onBindViewHolder branch on that label to inflate and fill the matching
 * binding. Query rows pass taps, long-presses and remove taps to the QueryActionListener with the
 * row position and item.
 */
package app.gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.query.SearchHistoryItem;
import app.ui.databinding.ItemSearchDateTimeBinding;
import app.ui.databinding.ItemSearchQueryBinding;
import app.util.DateFormatHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import uk.cynorio.hd.image.downloader.R;

public final class SearchQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Date of the most recent header added by populate; each following item is compared with it by
     * formatted day.
     */
    public Date currentDate;
    /**
     * Mixed list of Date headers and SearchHistoryItem entries, set by populate, which the
     * constructor calls, so it is filled before RecyclerView reads it.
     */
    public ArrayList<Object> objects;
    /**
     * When true, no headers are built and at most five rows are shown.
     */
    public final boolean limited;
    public final QueryActionListener listener;

    /**
     * Receives the row position and item for each user action on a query row.
     */
    public interface QueryActionListener {
         void onQueryClick(int position, SearchHistoryItem searchHistoryItem);

         void onQueryLongClick(int position, SearchHistoryItem searchHistoryItem);

         void onQueryRemove(int position, SearchHistoryItem searchHistoryItem);
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchDateTimeBinding binding;

        public DateViewHolder(ItemSearchDateTimeBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public static final class QueryViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchQueryBinding binding;

        public QueryViewHolder(ItemSearchQueryBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public SearchQueryAdapter(AppCompatActivity activity, List<SearchHistoryItem> list, boolean limited, QueryActionListener listener) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(list, "queries");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.limited = limited;
        this.listener = listener;
        populate(list);
    }

    /**
     * Fills the item list; unless limited, a date header precedes each run of queries from the same day.
     */
    public final void populate(List<SearchHistoryItem> list) {
        // An empty list also takes this path and yields an empty list with no header, since the
        // other path reads list.get(0).
        if (this.limited || list.isEmpty()) {
            this.objects = new ArrayList<>();
            for (SearchHistoryItem item : list) {
                ArrayList<Object> arrayList = this.objects;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("objects");
                    throw null;
                }
                arrayList.add(item);
            }
            return;
        }
        // Headers break on each change of day, not per unique day: items dated Monday, Tuesday,
        // Monday in that order give three headers.
        this.currentDate = list.get(0).dateTime;
        ArrayList<Object> arrayList2 = new ArrayList<>();
        this.objects = arrayList2;
        Date date = this.currentDate;
        if (date != null) {
            arrayList2.add(date);
            for (SearchHistoryItem searchHistoryItem : list) {
                Date dateTime = searchHistoryItem.dateTime;
                Date currentDate = this.currentDate;
                if (currentDate != null) {
                    // Days are compared as formatDate strings, so two timestamps whose formatted
                    // strings match share one header.
                    if (Intrinsics.areEqual(DateFormatHelper.formatDate(currentDate.getTime()), DateFormatHelper.formatDate(dateTime.getTime()))) {
                        ArrayList<Object> arrayList3 = this.objects;
                        if (arrayList3 != null) {
                            arrayList3.add(searchHistoryItem);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("objects");
                            throw null;
                        }
                    } else {
                        // On a new day the item's own date becomes both the next header and the
                        // comparison base, and the item is added right after it.
                        Date nextDate = searchHistoryItem.dateTime;
                        this.currentDate = nextDate;
                        ArrayList<Object> arrayList4 = this.objects;
                        if (arrayList4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("objects");
                            throw null;
                        } else if (nextDate != null) {
                            arrayList4.add(nextDate);
                            ArrayList<Object> arrayList5 = this.objects;
                            if (arrayList5 != null) {
                                arrayList5.add(searchHistoryItem);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("objects");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("currentDate");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentDate");
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentDate");
        throw null;
    }

    @Override
    public int getItemCount() {
        // In limited mode the count is capped at five, e.g. eight stored queries show five rows.
        if (this.limited) {
            ArrayList<Object> arrayList = this.objects;
            if (arrayList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("objects");
                throw null;
            } else if (arrayList.size() > 5) {
                return 5;
            }
        }
        ArrayList<Object> arrayList2 = this.objects;
        if (arrayList2 != null) {
            return arrayList2.size();
        }
        Intrinsics.throwUninitializedPropertyAccessException("objects");
        throw null;
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<Object> arrayList = this.objects;
        if (arrayList != null) {
            // Any entry that is not a SearchHistoryItem is treated as a Date header.
            return arrayList.get(position) instanceof SearchHistoryItem ? 2 : 1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("objects");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The holder's adapter position is used both for the list lookup and as the position
        // captured by the listeners, not the position argument.
        int adapterPosition = viewHolder.getAdapterPosition();
        int itemViewType = viewHolder.getItemViewType();
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                ItemSearchQueryBinding itemSearchQueryBinding = ((QueryViewHolder) viewHolder).binding;
                ArrayList<Object> arrayList = this.objects;
                if (arrayList != null) {
                    SearchHistoryItem searchHistoryItem = (SearchHistoryItem) arrayList.get(adapterPosition);
                    // The query text goes into tvDateTime and the formatted timestamp into tvText.
                    itemSearchQueryBinding.tvDateTime.setText(searchHistoryItem.query);
                    TextView textView = itemSearchQueryBinding.tvText;
                    long time = searchHistoryItem.dateTime.getTime();
                    // US-locale pattern with day, short month, year, then 12-hour time with
                    // seconds and an AM/PM marker.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy - hh:mm:ss a", Locale.US);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    String format = simpleDateFormat.format(calendar.getTime());
                    Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(calendar.time)");
                    textView.setText(format);
                    ArrayList<Object> arrayList2 = this.objects;
                    if (arrayList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("objects");
                        throw null;
                    } else if (adapterPosition != arrayList2.size() - 1 && !(this.limited && adapterPosition == 4)) {
                        itemSearchQueryBinding.vSeparator.setVisibility(View.VISIBLE);
                    } else {
                        itemSearchQueryBinding.vSeparator.setVisibility(View.GONE);
                    }
                    // Fresh listeners are created on each bind so they capture this row's current
                    // position and item.
                    itemSearchQueryBinding.rootLayout.setOnClickListener(new QueryClickListener(this, adapterPosition, searchHistoryItem));
                    itemSearchQueryBinding.rootLayout.setOnLongClickListener(new QueryLongClickListener(this, adapterPosition, searchHistoryItem));
                    itemSearchQueryBinding.ibnRemove.setOnClickListener(new QueryRemoveClickListener(this, adapterPosition, searchHistoryItem));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("objects");
                throw null;
            }
            return;
        }
        // Header holders read their entry as a Date and show it with the same formatDate used for
        // grouping.
        ItemSearchDateTimeBinding itemSearchDateTimeBinding = ((DateViewHolder) viewHolder).binding;
        ArrayList<Object> arrayList3 = this.objects;
        if (arrayList3 != null) {
            itemSearchDateTimeBinding.tvDateTime.setText(DateFormatHelper.formatDate(((Date) arrayList3.get(adapterPosition)).getTime()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("objects");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Any view type other than 2 gets the header layout.
        if (viewType != 2) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_search_date_time, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n                    LayoutInflater.from(viewGroup.context),\n                    R.layout.item_search_date_time,\n                    viewGroup,\n                    false\n                )");
            return new DateViewHolder((ItemSearchDateTimeBinding) binding);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_search_query, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n                    LayoutInflater.from(viewGroup.context),\n                    R.layout.item_search_query,\n                    viewGroup,\n                    false\n                )");
        return new QueryViewHolder((ItemSearchQueryBinding) binding);
    }
}
