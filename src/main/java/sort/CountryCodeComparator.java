/*
 * Orders country-code entries by their sort letters: "@" entries come first, "#" entries come
 * last, and all others follow plain string order.
 */
package sort;

import com.galvovex.qujing.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

public class CountryCodeComparator implements Comparator<CountryCodeMobel> {

	@Override
	public int compare(CountryCodeMobel o1, CountryCodeMobel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		// Reaching -1 means o1 is "@" or o2 is "#", so o1 goes first.
		if (!o1.getSortLetters().equals("@")&&!o2.getSortLetters().equals("#")) {
			if (!o1.getSortLetters().equals("#")&&!o2.getSortLetters().equals("@")) {
				// 这里主要是用来对sortKey进行排序
				return o1.getSortLetters().compareTo(o2.getSortLetters());
			} else {
				return 1;
			}
		}else { 
		   return -1;
		}
	}

}
