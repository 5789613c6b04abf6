/*
 * Has the same shape as City: an option identified by code, whose name is returned by toString,
 * with child entries that are City objects rather than CityOption.
 */
package city.model;

import java.util.ArrayList;
import java.util.List;

public class CityOption {
    
    public List<City> subCities = new ArrayList<City>();
    
    public String code;
    public String name;
    
    public CityOption() {
    }
    
    public CityOption(String code) {
        this.code = code;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Only code is compared, and null codes are equal; hashCode is based on code to match.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Because the classes must match exactly, a CityOption never equals a City with the same
        // code.
        if (getClass() != obj.getClass())
            return false;
        CityOption other = (CityOption) obj;
        if (code == null) {
            if (other.code != null)
                return false;
        } else if (!code.equals(other.code))
            return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
    
    public boolean hasSubCity() {
        // hasSubCity returns false for both a null list and an empty list.
        return subCities != null && !subCities.isEmpty();
    }
    
    @Override
    public String toString() {
        // toString returns null while name is unset.
        return name;
    }
}
