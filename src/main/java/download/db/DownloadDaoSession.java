/*
 * A greenDAO session that exposes the download task DAO, built from the master's config map with
 * its own identity scope.
 */
package download.db;

import com.talvetra.downloader.bean.DownloadTaskDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadDaoSession extends AbstractDaoSession {

    public final DaoConfig daoConfig;

    public final DownloadTaskDao downloadTaskDao;

    public DownloadDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope does not share cached
        // entities with other sessions.
        daoConfig = daoConfigMap.get(DownloadTaskDao.class).clone();
        daoConfig.initIdentityScope(type);

        downloadTaskDao = new DownloadTaskDao(daoConfig, this);

        registerDao(LogEvent.class, downloadTaskDao);
    }

    public void clear() {
        // Drops this session's cached entities; rows in the database are untouched.
        daoConfig.clearIdentityScope();
    }

    public DownloadTaskDao getDownloadTaskDao() {
        return downloadTaskDao;
    }

}
