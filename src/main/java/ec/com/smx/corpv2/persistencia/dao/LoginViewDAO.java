/*
 * Loads the login data of an internal user by user name. One HQL query joins clerk, user, optional
 * person and the clerk's default work area, and Transformers.aliasToBean copies each selected
 * alias into the LoginViewDTO property of the same name. The query runs on
 * sessionFactory.getCurrentSession(), so a current session must be bound when the method is
 * called.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.LoginViewDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;

public class LoginViewDAO {

	private SessionFactory sessionFactory;
	
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	public LoginViewDTO findUserByUserNamePassword(String userName) {
		try {
			
			StringBuilder hql = new StringBuilder();

			// Every alias in the select list must match a settable LoginViewDTO property, or
			// aliasToBean fails. The left join keeps clerks with no person and leaves personId
			// null, while the inner joins require a user and a work-area link.
			hql.append("select u.userId as userId, f.id.codigoCompania as companyId, u.userName as userName, ")
			.append(" u.userCompleteName as userCompleteName, u.userRawPassword as password ,")
			.append(" p.id.codigoPersona as personId, f.id.codigoFuncionario as clerkId ")
			.append(" ,a.id.codigoAreaTrabajo as areaId, a.nombreAreaTrabajo as areaName ")
			.append(" from ")
			.append(FuncionarioDTO.class.getName()).append(" f inner join f.usuarioDTO u left join f.personaDTO p ")
			.append(" inner join f.funcionarioAreasTrabajo fat inner join fat.areaTrabajoDTO a ")
			.append(" where u.userName = :userName and u.userTypeId = :userTypeId and f.estadoFuncionario = :estado ")
			.append("  and fat.esPorDefecto = :esPorDefecto ");
			
			Query hqlQuery = sessionFactory.getCurrentSession().createQuery(hql.toString());
			
			hqlQuery.setString("userName", userName);
			hqlQuery.setString("userTypeId", FrameworkMessages.getString("framework.userType.interno"));
			hqlQuery.setString("estado", CorporativoConstantes.ESTADO_ACTIVO);
			hqlQuery.setBoolean("esPorDefecto", Boolean.TRUE);
			hqlQuery.setResultTransformer(Transformers.aliasToBean(LoginViewDTO.class));
			// Only the clerk's active, default area link qualifies. No match returns null, and
			// more than one matching row makes uniqueResult throw, which is rethrown as
			// CorporativoException.
			LoginViewDTO loginView = (LoginViewDTO) hqlQuery.uniqueResult();
			return loginView;
		} catch (Exception e) {
			throw new CorporativoException(
					"Error al consultar los datos del usuario", e);
		}
	}
	
}
