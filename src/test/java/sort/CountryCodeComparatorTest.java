/*
 * Sorting Z, #, A, M with CountryCodeComparator must give the letters in order, with # last.
 */
package sort;

import static org.junit.Assert.assertEquals;

import com.galvovex.qujing.memberCenter.beans.CountryCodeMobel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CountryCodeComparatorTest {

    @Test
    public void countriesSortByLetterWithTheOthersGroupLast() {
        List<CountryCodeMobel> codes = new ArrayList<>();
        for (String letter : Arrays.asList("Z", "#", "A", "M")) {
            CountryCodeMobel code = new CountryCodeMobel();
            code.setSortLetters(letter);
            codes.add(code);
        }
        codes.sort(new CountryCodeComparator());
        List<String> order = new ArrayList<>();
        for (CountryCodeMobel code : codes) {
            order.add(code.getSortLetters());
        }
        // '#' comes before 'A' in character order, yet it must end up after Z here.
        assertEquals(Arrays.asList("A", "M", "Z", "#"), order);
    }
}
