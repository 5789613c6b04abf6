/*
 * Tree node for a city: code identifies it, name is its display text returned by toString, and
 * subCities holds its children, which hasSubCity checks.
 */
package city.model;

import java.util.ArrayList;
import java.util.List;

public class City {
    
    public List<City> subCities = new ArrayList<City>();
    
    public String code;
    public String name;
    
    public City() {
    }
    
    public City(String code) {
        this.code = code;
    }
    
    /**
     * Equality uses only code, and two null codes count as equal; hashCode is based on code to
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain City.
        if (getClass() != obj.getClass())
            return false;
        City other = (City) obj;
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
        // The null check covers subCities being reassigned, because the field is public.
        return subCities != null && !subCities.isEmpty();
    }
    
    @Override
    public String toString() {
        return name;
    }
}
