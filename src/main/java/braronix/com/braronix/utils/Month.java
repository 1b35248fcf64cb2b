package braronix.com.braronix.utils;

public class Month {

    private static final Month instance = new Month();
    private static final String[] NAMES = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    public static Month getInstance() {
        return instance;
    }

    /**
     * @param month 1 for January to 12 for December; any other number gives an empty name
     */
    public String getMonthName(int month) {
        return month >= 1 && month <= 12 ? NAMES[month - 1] : "";
    }
}
