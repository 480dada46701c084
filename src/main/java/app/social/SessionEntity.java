/*
 * Holds a count for one week of one year. The week and year are fixed at construction, and only
 * the count can change, through its setter. Equality, the hash and the text form all use all three
 * values, so changing the count of an instance stored in a hash-based collection changes its hash.
 */
package app.social;

public final class SessionEntity {
    private int totalCount;
    private final int weekOfYear;
    private final int year;

    public SessionEntity(int totalCount, int weekOfYear, int year) {
        this.totalCount = totalCount;
        this.weekOfYear = weekOfYear;
        this.year = year;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getWeekOfYear() {
        return this.weekOfYear;
    }

    public final int getYear() {
        return this.year;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionEntity)) {
            return false;
        }
        SessionEntity sessionEntity = (SessionEntity) obj;
        return this.totalCount == sessionEntity.totalCount && this.weekOfYear == sessionEntity.weekOfYear && this.year == sessionEntity.year;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31. For count 1, week 2 and year 3 the result is
        // ((1*31)+2)*31+3 = 1026.
        return (((this.totalCount * 31) + this.weekOfYear) * 31) + this.year;
    }

    public String toString() {
        return "SessionEntity(totalCount=" + this.totalCount + ", weekOfYear=" + this.weekOfYear + ", year=" + this.year + ')';
    }
}
