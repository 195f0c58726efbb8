package com.pelvetec.javabeen;

/**
 * One day of a pump station's drainage: date, total and station name.
 */
public class LiShiPaiShuiBeen {
    private String Time;
    private String Sum;
    private String Name;

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getSum() {
        return Sum;
    }

    public void setSum(String Sum) {
        this.Sum = Sum;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
