/*
 * Keeps CrmBean records in an ORMLite DAO on the shared IMSQLiteHelper connection, creating the
 * table when an instance is built. getInstance returns a singleton and rebuilds it whenever
 * IMSQLiteHelper.getInstance() returns a different helper, so the DAO follows the current
 * connection. Lookups match both id and package URL, while saving first removes every row with the
 * same id.
 */
package com.rallerel.oa.workspace.crm.bean;

import com.rallerel.oa.base.utils.LogUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;
import com.rallerel.oa.imlib.db.IMSQLiteHelper;

public class CrmDao {
    private Dao<CrmBean, Integer> crmDao;
    private IMSQLiteHelper mHelper;
    private static final String TAG = "CrmDao";
    private volatile static CrmDao sInstance;

    public static CrmDao getInstance() {
        if (sInstance == null) {
            synchronized (CrmDao.class) {
                if (sInstance == null) {
                    sInstance = new CrmDao();
                }
            }
        } else if (sInstance.mHelper != IMSQLiteHelper.getInstance()) {
            synchronized (CrmDao.class) {
                sInstance = new CrmDao();
            }
        }
        return sInstance;
    }

    private CrmDao() {
        try {
            mHelper = IMSQLiteHelper.getInstance();
            // Errors are only printed; crmDao then stays null, and later calls fail inside their
            // own catch blocks, so findCrmById returns null and saveOrUpdate stores nothing.
            TableUtils.createTableIfNotExists(mHelper.getConnectionSource(), CrmBean.class);
            crmDao = DaoManager.createDao(mHelper.getConnectionSource(), CrmBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() {
        try {
            super.finalize();
            OpenHelperManager.releaseHelper();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public CrmBean findCrmById(String uniapp_id, String url) {
        LogUtil.e(TAG, "findCrmById: " + uniapp_id + " ,url=" + url);
        try {
            // Both columns must match, so a record saved under another URL for the same id is not
            // found.
            return crmDao.queryBuilder().where().eq("uniapp_id", uniapp_id).and().eq("uniapp_wgt_url",
                    url).queryForFirst();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveOrUpdate(CrmBean crmBean) {
        if (crmBean != null)
            try {
                LogUtil.e(TAG, "saveOrUpdate: " + crmBean.getUniapp_id() + " ,url=" + crmBean.getUniapp_wgt_url());
                // Delete-then-create keyed only on uniapp_id: rows with that id and any URL are
                // removed before the new bean is inserted.
                DeleteBuilder<CrmBean, Integer> deleteBuilder = crmDao.deleteBuilder();
                deleteBuilder.where().eq("uniapp_id", crmBean.getUniapp_id());
                crmDao.delete(deleteBuilder.prepare());
                crmDao.createIfNotExists(crmBean);
            } catch (Throwable e) {
                e.printStackTrace();
            }
    }

}
