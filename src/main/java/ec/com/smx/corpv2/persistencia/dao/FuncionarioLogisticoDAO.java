/*
 * Reads and updates logistics-staff rows through the Hibernate session of the factory given to
 * setSessionFactory, which has to be set before any other call. The query method builds a Criteria
 * that always filters by company and optionally by state type, state value and a list of employee
 * codes. It projects five columns and maps them back into FuncionarioLogisticoDTO objects. The two
 * update methods share one pattern: an HQL bulk UPDATE keyed by company and sequential number, run
 * once per valid sequential in the collection, stamping the user and modification date taken from
 * the passed DTO. Every method clears the current session first, and on HibernateException it logs
 * the error and rethrows it wrapped in CorporativoException.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioLogisticoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class FuncionarioLogisticoDAO implements CorporativoLogger {

	/**
	 * Each method calls getCurrentSession() on this factory, so a current session has to be
	 * available in the caller's context.
	 */
	private SessionFactory								sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@SuppressWarnings("unchecked")
	public Collection<FuncionarioLogisticoDTO> obtenerFuncionarioLogisticoPorCodFuncionario(Integer codigoCompania, Integer catalogoTipoEstadoUsuario, String catalogoValorEstadoUsuario, String... colCodigoFuncionario)
	throws CorporativoException {

		Criteria criteria = null;
		try {
			// Clearing detaches every entity loaded in this session and discards its pending,
			// unflushed changes before the query runs.
			sessionFactory.getCurrentSession().clear();
			criteria = sessionFactory.getCurrentSession().createCriteria(FuncionarioLogisticoDTO.class, "FL");
			// Only these five properties are selected, and each alias is the DTO's own property
			// path, including the nested id, so the transformer set below can fill them; other DTO
			// fields stay unset.
			criteria.setProjection(Projections.projectionList()
					.add(Projections.property("FL.id.codigoCompania"), "id.codigoCompania")
					.add(Projections.property("FL.id.codigoFuncionarioLogistico"), "id.codigoFuncionarioLogistico")
					.add(Projections.property("FL.secuencialFuncionarioLogistico"), "secuencialFuncionarioLogistico")
					.add(Projections.property("FL.catalogoValorEstadoUsuario"), "catalogoValorEstadoUsuario")
					.add(Projections.property("FL.codigoFuncionario"), "codigoFuncionario")
					);

			// The company filter is applied unconditionally, while the three that follow are added
			// only when their argument is present.
			criteria.add(Restrictions.eq("FL.id.codigoCompania", codigoCompania));
			if (catalogoTipoEstadoUsuario != null)
				criteria.add(Restrictions.eq("FL.catalogoTipoEstadoUsuario", catalogoTipoEstadoUsuario));
			// A null, empty or whitespace-only state value is ignored, so the state value is then
			// not filtered at all.
			if (StringUtils.isNotBlank(catalogoValorEstadoUsuario))
				criteria.add(Restrictions.eq("FL.catalogoValorEstadoUsuario", catalogoValorEstadoUsuario));
			// With null or empty varargs every row passing the other filters is returned; passing
			// "A", "B" adds codigoFuncionario IN ('A', 'B').
			if (colCodigoFuncionario != null && colCodigoFuncionario.length > 0)
				criteria.add(Restrictions.in("FL.codigoFuncionario", colCodigoFuncionario));

			criteria.setResultTransformer(new DtoResultTransformer(FuncionarioLogisticoDTO.class));
				
			return criteria.list();
		} catch (HibernateException e) {
			LOG.error("Error al obtenerFuncionarioLogisticoActualizar {}", new Object[]{e.toString()});
			throw new CorporativoException(e);
		} finally {
			criteria = null;
		}
	}

	/**
	 * Writes the DTO's catalogoValorEstadoUsuario, usuarioModificacion and fechaModificacion to
	 * each row of the DTO's company whose sequential is in the collection; every row gets the same
	 * three values.
	 */
	public void actualizarEstadoFuncionarioLogistico(FuncionarioLogisticoDTO funcionarioLogisticoDTO, Collection<Long> colSecuencialFuncionarioLogistico)
	throws CorporativoException {
		StringBuilder sql = null;
		Query updateQuery = null;
		try {
			sessionFactory.getCurrentSession().clear();
			sql = new StringBuilder();

			sql.append("UPDATE FuncionarioLogisticoDTO ");
			sql.append("SET usuarioModificacion = :pIdUsuarioModificacion, ");
			sql.append("fechaModificacion = :pFechaModificacion, ");
			sql.append("catalogoValorEstadoUsuario = :pCatalogoValorEstadoUsuario ");
			// The statement text is built once before the loop; only the bound sequential changes
			// between executions.
			sql.append("WHERE id.codigoCompania = :pCodigoCompania AND secuencialFuncionarioLogistico = :pSecuencialFuncionarioLogistico ");

			// Iterating a null collection throws NullPointerException, and an empty one runs no
			// update.
			for (Long secuencialFuncionarioLogistico : colSecuencialFuncionarioLogistico) {
				// Null and non-positive entries are skipped: for [5, null, 0, 7] exactly two
				// updates run, for 5 and then 7.
				if (secuencialFuncionarioLogistico != null && secuencialFuncionarioLogistico > 0) {
					// setTimestamp binds with Hibernate's TIMESTAMP type, so the time of day of
					// fechaModificacion is sent.
					updateQuery = sessionFactory.getCurrentSession().createQuery(sql.toString());
					updateQuery.setString("pCatalogoValorEstadoUsuario", funcionarioLogisticoDTO.getCatalogoValorEstadoUsuario());
					updateQuery.setString("pIdUsuarioModificacion", funcionarioLogisticoDTO.getUsuarioModificacion());
					updateQuery.setTimestamp("pFechaModificacion", funcionarioLogisticoDTO.getFechaModificacion());
					updateQuery.setInteger("pCodigoCompania", funcionarioLogisticoDTO.getId().getCodigoCompania());
					updateQuery.setLong("pSecuencialFuncionarioLogistico", secuencialFuncionarioLogistico);
					// A bulk HQL update goes straight to the database and does not refresh
					// entities held by the session; the clear at the start leaves none there to go
					// stale.
					updateQuery.executeUpdate();
				}
			}
		} catch (HibernateException he) {
			LOG.error("Error al actualizarFuncionarioLogistico {}", new Object[]{he.toString()});
			throw new CorporativoException(he);
		} finally {
			sql = null;
			updateQuery = null;
		}
	}

	/**
	 * Same flow as actualizarEstadoFuncionarioLogistico, but the value written is
	 * catalogoValorDisponibilidadFuncionario; null or non-positive sequentials are likewise
	 * skipped.
	 */
	public void actualizarDisponibilidadFuncionarioLogistico(FuncionarioLogisticoDTO funcionarioLogisticoDTO, Collection<Long> colSecuencialFuncionarioLogistico)
	throws CorporativoException {
		StringBuilder sql = null;
		Query updateQuery = null;
		try {
			sessionFactory.getCurrentSession().clear();
			sql = new StringBuilder();

			sql.append("UPDATE FuncionarioLogisticoDTO ");
			sql.append("SET usuarioModificacion = :pIdUsuarioModificacion, ");
			sql.append("fechaModificacion = :pFechaModificacion, ");
			sql.append("catalogoValorDisponibilidadFuncionario = :pCatalogoValorDisponibilidadFuncionario ");
			sql.append("WHERE id.codigoCompania = :pCodigoCompania AND secuencialFuncionarioLogistico = :pSecuencialFuncionarioLogistico ");

			for (Long secuencialFuncionarioLogistico : colSecuencialFuncionarioLogistico) {
				if (secuencialFuncionarioLogistico != null && secuencialFuncionarioLogistico > 0) {
					updateQuery = sessionFactory.getCurrentSession().createQuery(sql.toString());
					updateQuery.setString("pCatalogoValorDisponibilidadFuncionario", funcionarioLogisticoDTO.getCatalogoValorDisponibilidadFuncionario());
					updateQuery.setString("pIdUsuarioModificacion", funcionarioLogisticoDTO.getUsuarioModificacion());
					updateQuery.setTimestamp("pFechaModificacion", funcionarioLogisticoDTO.getFechaModificacion());
					updateQuery.setInteger("pCodigoCompania", funcionarioLogisticoDTO.getId().getCodigoCompania());
					updateQuery.setLong("pSecuencialFuncionarioLogistico", secuencialFuncionarioLogistico);
					updateQuery.executeUpdate();
				}
			}
		} catch (HibernateException he) {
			LOG.error("Error al actualizarDisponibilidadFuncionarioLogistico {}", new Object[]{he.toString()});
			throw new CorporativoException(he);
		} finally {
			sql = null;
			updateQuery = null;
		}
	}
	
}
