/*
 * Keeps a rating-prompt counter as decimal text in the private file RatingCounter.txt, using the
 * shared FileReader and FileWriter helpers.
 */
package com.torterio.androidmanager;

import android.content.Context;
import android.text.TextUtils;

public class CheckRatingCounter {
    public void SetRatingCounter(Context cxt, int counter) {
        try {
            FileWriter.FileWriter(cxt, "RatingCounter.txt", counter + "");
        } catch (final Exception e) {
        }
    }

    public int GetRatingCounter(Context cxt) {
        try {
            String number = FileReader.FileReader(cxt, "RatingCounter.txt");
            // A missing file reads as an empty string and gives 0; text that is not a number
            // throws and also gives 0.
            if (!TextUtils.isEmpty(number))
                return (Integer.parseInt(number));
            else
                return 0;
        } catch (final Exception e) {
            return 0;
        }
    }

    public boolean ISRatingPossibleNow(Context cxt) {
        try {
            int value = GetRatingCounter(cxt);

            // if -25 means already rated
            if (value == -25 || value == 0) {
                return false;
            }

            // Prompts only at nonzero multiples of ten, so 10 and 20 give true, while 15, 0 and
            // -25 give false.
            if (value % 10 == 0) {
                return true;
            }
        } catch (final Exception e) {
        }
        return false;
    }

    public void IncreaseRatingCounter(Context cxt) {
        try {
            int value = GetRatingCounter(cxt);
            // The -25 marker stays, so no count leads back to a prompt
            if (value == -25) {
                return;
            }
            // A missing file counts as 0, so the first call stores 1.
            value++;
            SetRatingCounter(cxt, value);
        } catch (final Exception e) {
        }
    }

    public void RatingNoMoreNeeded(Context cxt) {
        SetRatingCounter(cxt, -25);
    }
}
