/*
 * Plain data holder for a district's code and name, with no behaviour.
 */
package city.model;

public class District {
    
    public String code;
    public String name;

}
