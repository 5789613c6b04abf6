/*
 * Builds a linear filter chain inside a filter group. A passthrough source starts as both the
 * first and the last filter. Each effect whose name is in the lookup table is created by
 * reflection, given its parameters, and appended with insertFilter, which moves the last-filter
 * role to the new tail. The group itself is always the target of the tail, so it receives the
 * chain's output.
 */
package app.filter;

import app.animation.effect.FilterEffect;
import app.image.util.ImageFilterSetter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import render.filter.CameraParams;
import render.filter.JsonUtils;
import render.filter.basic.ViewStubProxy2;

public class FilterGroup extends JsonUtils {

    public HashMap<String, String> filterClassNames = new HashMap<>(8);
    public List<ImageFilterSetter> filters = new ArrayList<>(8);

    public CameraParams tailFilter;

    public FilterGroup(List<FilterEffect> filters, boolean isNeedFilter) {

        // The name table has to be filled before createFilters runs, because the lookup depends on
        // it.
        registerFilterClasses();

        // passthrough source filter.
        ViewStubProxy2 srcFilter = new ViewStubProxy2();
        srcFilter.addTarget(this);

        registerInitialFilter(srcFilter);
        registerTerminalFilter(srcFilter);
        this.tailFilter = srcFilter;

        // If the flag is off or the list is empty, the group is just the passthrough source.
        if (isNeedFilter) {
            if (filters != null && !filters.isEmpty()) {
                createFilters(filters);
            }
        }
    }

    public final void createFilters(List<FilterEffect> filterEffects) {
        // One try block covers the whole loop, so an exception on one effect stops every later
        // effect from being created.
        try {
            for (FilterEffect filterEffect : filterEffects) {
                String filterClassName = filterClassNames.get(filterEffect.getFilterName());
                // Names that are not in the table are skipped silently.
                if (filterClassName != null && filterClassName.length() > 0) {
                    // The class needs a public no-argument constructor, and it must also be a
                    // CameraParams for the cast below.
                    ImageFilterSetter imageFilterSetter = (ImageFilterSetter) Class.forName(filterClassName).newInstance();
                    imageFilterSetter.setFilterParams(filterEffect.getParams());
                    filters.add(imageFilterSetter);
                    insertFilter((CameraParams) imageFilterSetter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // appends the filter after the current tail and makes it the new terminal filter
    public final void insertFilter(CameraParams filter) {
        // Detaches the group from the old tail and wires the old tail into the new filter. The old
        // tail is demoted from last filter to an ordinary registered one, and the new filter feeds
        // the group. After one insert the chain is source, new filter, then group.
        this.tailFilter.removeTarget(this);
        this.tailFilter.addTarget(filter);

        filter.previousFilter = this.tailFilter;
        removeTerminalFilter(this.tailFilter);

        registerFilter(this.tailFilter);
        this.tailFilter = filter;
        this.tailFilter.addTarget(this);

        registerTerminalFilter(this.tailFilter);
    }


    public final void registerFilterClasses() {
        filterClassNames.put("saturation", SaturationFilter.class.getName());
        filterClassNames.put("contrast", ContrastFilter.class.getName());
        filterClassNames.put("usm", UnsharpMaskFilter.class.getName());
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        filterClassNames.clear();
        filters.clear();
    }

    /**
     * Only the filters created by reflection get the precision, not the passthrough source.
     */
    public void setPrecision(String precision){
        for (ImageFilterSetter imageFilterSetter : filters){
            imageFilterSetter.setPrecision(precision);
        }
    }
}
