/*
 * Declares an empty DAO class with no fields or methods.
 */
package ec.com.smx.corpv2.persistencia.dao;

public class ProfileCompanySystemDAO {

}
