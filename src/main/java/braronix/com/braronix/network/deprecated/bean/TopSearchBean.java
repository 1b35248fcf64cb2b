/*
 * Holds a list of top search strings, which the getter and setter return and store by reference
 * without copying.
 */
package braronix.com.braronix.network.deprecated.bean;

import java.util.ArrayList;

public class TopSearchBean
{
    private ArrayList<String> top_searches;

    public ArrayList<String> getTop_searches ()
    {
        return top_searches;
    }

    public void setTop_searches (ArrayList<String> top_searches)
    {
        this.top_searches = top_searches;
    }
}
