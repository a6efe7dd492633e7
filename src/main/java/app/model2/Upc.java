/*
 * Scan record for a product code with its points, a status, a message and an enabled flag;
 * identity rests on the code alone, so equals and hashCode make two Upc objects with the same code
 * interchangeable in sets and as map keys, whatever their points or status.
 */
package app.model2;

public class Upc {
    private String code;
    /**
     * Point and status start at zero until a setter runs.
     */
    private int point = 0;
    private int status = 0;
    private String message;
    private boolean enabled;

    public String getCode() {
        return code;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPoint() {
        return point;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes rather than using instanceof, so a subclass instance
        // never equals a plain Upc.
        if (o == null || Upc.class != o.getClass()) return false;

        Upc upc = (Upc) o;
        return code.equals(upc.code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        // Leaves out the enabled flag and wraps the int status in quotes.
        return "UPC{" +
                "code='" + code + '\'' +
                ", point=" + point +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
