package app.model;

/**
 * Pair of strings with getters only. With no setters or constructor, both fields stay null unless
 * filled reflectively, for example by a JSON mapper.
 */
public class StringPair {

    private String first;
    private String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
