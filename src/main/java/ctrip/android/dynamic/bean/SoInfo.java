/*
 * Value holder for a library entry's name, md5 and weight, with equality and hashing over all
 * three fields, so two instances describing the same entry compare equal and collapse in hash
 * sets.
 */
package ctrip.android.dynamic.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;

import java.util.Objects;

@ProguardKeep
public class SoInfo {
    private String name;
    private String md5;
    private int weight;

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(51547);
        if (this == o) {
            AppMethodBeat.o(51547);
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            AppMethodBeat.o(51547);
            return false;
        }
        SoInfo soInfo = (SoInfo) o;
        // All three fields must match. Objects.equals lets two null names or two null md5 values
        // count as equal.
        boolean b = weight == soInfo.weight && Objects.equals(name, soInfo.name) && Objects.equals(md5, soInfo.md5);
        AppMethodBeat.o(51547);
        return b;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(51557);
        // Hashes the same three fields that equals compares, so equal objects always hash alike.
        // Weight is boxed for the call.
        int result = Objects.hash(name, md5, weight);
        AppMethodBeat.o(51557);
        return result;
    }
}
