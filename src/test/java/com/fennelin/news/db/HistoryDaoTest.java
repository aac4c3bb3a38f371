/*
 * Checks HistoryDao's search history in the Robolectric application's database: it keeps the six
 * most recently saved words newest first, refuses an empty word, moves a word up when it is
 * touched, and can be cleared. The short sleeps between saves give each save a later time than the
 * one before, so the expected newest-first order is fixed.
 */
package com.fennelin.news.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {

    @Test
    public void searchHistoryKeepsTheSixNewestWordsFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HistoryDao dao = new HistoryDao(context);
        // Eight saves against a limit of six drop the two oldest, word1 and word2.
        for (int i = 1; i <= 8; i++) {
            dao.saveWord("word" + i);
            Thread.sleep(2);
        }
        // An empty word is refused, and saveWord returns false.
        assertFalse(dao.saveWord(""));
        ArrayList<String> words = dao.loadHistory();
        assertEquals(Arrays.asList("word8", "word7", "word6", "word5", "word4", "word3"), words);
    }

    @Test
    public void aWordSearchedAgainMovesUpOnceAndClearingEmptiesTheHistory() throws Exception {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        // Clearing first keeps this test's order check free of words from earlier saves.
        assertTrue(dao.clearHistory());
        dao.saveWord("old");
        Thread.sleep(2);
        dao.saveWord("new");
        Thread.sleep(2);
        assertEquals("old", dao.findWord("old"));
        // Touching moves old ahead of new, which was saved later, and adds no second entry.
        assertTrue(dao.touchWord("old"));
        assertEquals(Arrays.asList("old", "new"), dao.loadHistory());
        dao.clearHistory();
        assertTrue(dao.loadHistory().isEmpty());
        assertNull(dao.findWord("old"));
    }
}
