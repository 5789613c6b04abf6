// Stand-in for the mmfile log-file SDK (com.mm.mmfile), which no registry serves: see MMFileHelper.
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Which businesses (log tags) write through which file config. */
public final class Strategy {
    final List<String> businesses;
    final FileWriteConfig config;

    Strategy(List<String> businesses, FileWriteConfig config) {
        this.businesses = businesses;
        this.config = config;
    }

    public static final class Builder {
        private final List<String> businesses = new ArrayList<>();
        private FileWriteConfig config;

        public Builder businesses(String... names) {
            businesses.addAll(Arrays.asList(names));
            return this;
        }

        public Builder fileWriteConfig(FileWriteConfig config) {
            this.config = config;
            return this;
        }

        public Strategy build() {
            return new Strategy(businesses, config);
        }
    }
}
