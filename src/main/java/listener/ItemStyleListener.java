package listener;

/**
 * Handed to MonthView.setItemStyle with the style of the calendar's day cells; the month view
 * calls nothing on it.
 */
public interface ItemStyleListener {
}
