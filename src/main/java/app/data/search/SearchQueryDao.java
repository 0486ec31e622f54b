package app.data.search;

import androidx.lifecycle.LiveData;

import app.search.query.SearchHistoryItem;

import io.reactivex.Single;

import java.util.List;

/**
 * The write methods wrap their work in Single. getAll returns LiveData rows ordered by _id, newest
 * first.
 */
public interface SearchQueryDao {
    Single<Integer> deleteById(int id);

    LiveData<List<SearchHistoryItem>> getAll();

    Single<Long> insert(SearchHistoryItem searchHistoryItem);

    Single<Integer> deleteAll();
}
