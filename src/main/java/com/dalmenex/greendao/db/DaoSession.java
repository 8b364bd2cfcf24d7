/*
 * Builds one DAO per entity class for a single database and registers each DAO under its entity
 * class with greenDAO's AbstractDaoSession. For each of the seven DAO classes, the constructor
 * clones that class's DaoConfig from the given map, sets up an identity scope of the given type on
 * the clone, then creates the DAO over it and registers it. clear() empties every identity scope
 * held by those configs, and the getters return the instances built once in the constructor. The
 * map must hold an entry for all seven DAO classes; if one is missing, get returns null and the
 * clone call throws.
 */
package com.dalmenex.greendao.db;

import com.dalmenex.bean.db.AliInfoDB;
import com.dalmenex.bean.db.AliPersonalDB;
import com.dalmenex.bean.db.BankDB;
import com.dalmenex.bean.db.OrderDB;
import com.dalmenex.bean.db.SmsBeanDB;
import com.dalmenex.bean.db.UserInfoDB;
import com.dalmenex.bean.db.WechatInfoDB;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each field holds a clone of the map's config, and initIdentityScope is called on the clone,
     * never on the map's own entry.
     */
    private final DaoConfig aliInfoDBDaoConfig;
    private final DaoConfig aliPersonalDBDaoConfig;
    private final DaoConfig bankDBDaoConfig;
    private final DaoConfig orderDBDaoConfig;
    private final DaoConfig smsBeanDBDaoConfig;
    private final DaoConfig userInfoDBDaoConfig;
    private final DaoConfig wechatInfoDBDaoConfig;

    /**
     * Created once in the constructor over the configs above and returned unchanged by the
     * getters.
     */
    private final AliInfoDBDao aliInfoDBDao;
    private final AliPersonalDBDao aliPersonalDBDao;
    private final BankDBDao bankDBDao;
    private final OrderDBDao orderDBDao;
    private final SmsBeanDBDao smsBeanDBDao;
    private final UserInfoDBDao userInfoDBDao;
    private final WechatInfoDBDao wechatInfoDBDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps this database for the statements the DAOs run.
        super(db);

        aliInfoDBDaoConfig = daoConfigMap.get(AliInfoDBDao.class).clone();
        // The same scope type is applied to all seven configs, so every DAO in this session caches
        // entities the same way.
        aliInfoDBDaoConfig.initIdentityScope(type);

        aliPersonalDBDaoConfig = daoConfigMap.get(AliPersonalDBDao.class).clone();
        aliPersonalDBDaoConfig.initIdentityScope(type);

        bankDBDaoConfig = daoConfigMap.get(BankDBDao.class).clone();
        bankDBDaoConfig.initIdentityScope(type);

        orderDBDaoConfig = daoConfigMap.get(OrderDBDao.class).clone();
        orderDBDaoConfig.initIdentityScope(type);

        smsBeanDBDaoConfig = daoConfigMap.get(SmsBeanDBDao.class).clone();
        smsBeanDBDaoConfig.initIdentityScope(type);

        userInfoDBDaoConfig = daoConfigMap.get(UserInfoDBDao.class).clone();
        userInfoDBDaoConfig.initIdentityScope(type);

        wechatInfoDBDaoConfig = daoConfigMap.get(WechatInfoDBDao.class).clone();
        wechatInfoDBDaoConfig.initIdentityScope(type);

        // The DAOs are created only after all configs are ready, and passing this ties each DAO to
        // this session.
        aliInfoDBDao = new AliInfoDBDao(aliInfoDBDaoConfig, this);
        aliPersonalDBDao = new AliPersonalDBDao(aliPersonalDBDaoConfig, this);
        bankDBDao = new BankDBDao(bankDBDaoConfig, this);
        orderDBDao = new OrderDBDao(orderDBDaoConfig, this);
        smsBeanDBDao = new SmsBeanDBDao(smsBeanDBDaoConfig, this);
        userInfoDBDao = new UserInfoDBDao(userInfoDBDaoConfig, this);
        wechatInfoDBDao = new WechatInfoDBDao(wechatInfoDBDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic calls that take an
        // entity can find the right DAO from that entity's class.
        registerDao(AliInfoDB.class, aliInfoDBDao);
        registerDao(AliPersonalDB.class, aliPersonalDBDao);
        registerDao(BankDB.class, bankDBDao);
        registerDao(OrderDB.class, orderDBDao);
        registerDao(SmsBeanDB.class, smsBeanDBDao);
        registerDao(UserInfoDB.class, userInfoDBDao);
        registerDao(WechatInfoDB.class, wechatInfoDBDao);
    }
    
    /**
     * Empties the identity scope of each config, so objects cached earlier are not handed back
     * again and later loads read from the database.
     */
    public void clear() {
        aliInfoDBDaoConfig.clearIdentityScope();
        aliPersonalDBDaoConfig.clearIdentityScope();
        bankDBDaoConfig.clearIdentityScope();
        orderDBDaoConfig.clearIdentityScope();
        smsBeanDBDaoConfig.clearIdentityScope();
        userInfoDBDaoConfig.clearIdentityScope();
        wechatInfoDBDaoConfig.clearIdentityScope();
    }

    /**
     * The same instance on every call, the one built in the constructor.
     */
    public AliInfoDBDao getAliInfoDBDao() {
        return aliInfoDBDao;
    }

    public AliPersonalDBDao getAliPersonalDBDao() {
        return aliPersonalDBDao;
    }

    public BankDBDao getBankDBDao() {
        return bankDBDao;
    }

    public OrderDBDao getOrderDBDao() {
        return orderDBDao;
    }

    public SmsBeanDBDao getSmsBeanDBDao() {
        return smsBeanDBDao;
    }

    public UserInfoDBDao getUserInfoDBDao() {
        return userInfoDBDao;
    }

    public WechatInfoDBDao getWechatInfoDBDao() {
        return wechatInfoDBDao;
    }

}
