package app.data.search;

import androidx.lifecycle.LiveData;

import app.search.query.SearchHistoryItem;

import e.a.b_2;

import java.util.List;

/**
 * The write methods wrap their work in b_2. getAll returns LiveData rows ordered by _id, newest
 * first.
 */
public interface SearchQueryDao {
    b_2<Integer> deleteById(int id);

    LiveData<List<SearchHistoryItem>> getAll();

    b_2<Long> insert(SearchHistoryItem searchHistoryItem);

    b_2<Integer> deleteAll();
}
