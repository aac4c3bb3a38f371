package com.fennelin.news.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistoryDaoTest {

    @Test
    public void searchHistoryKeepsTheSixNewestWordsFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HistoryDao dao = new HistoryDao(context);
        for (int i = 1; i <= 8; i++) {
            dao.saveWord("word" + i);
            Thread.sleep(2);
        }
        assertFalse(dao.saveWord(""));
        ArrayList<String> words = dao.loadHistory();
        assertEquals(Arrays.asList("word8", "word7", "word6", "word5", "word4", "word3"), words);
    }
}
