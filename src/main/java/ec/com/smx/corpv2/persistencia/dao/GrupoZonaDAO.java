/*
 * Answers two zone lookups over GrupoZonaDTO through one injected IHibernateH helper. The first
 * finds the active zone work groups that a given employee belongs to. The second returns the
 * reference code of the zone work group that contains a given city under a given parent group. The
 * first uses an HQL query with fetch joins on a freshly cleared session. The second builds a
 * Criteria with aliases to the group and its parent. Both keep only active rows of the zone
 * work-group type, using CorporativoConstantes.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.GrupoZonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class GrupoZonaDAO {

	private IHibernateH<SearchDTO> hibernateH;

	public void setHibernateH(IHibernateH<SearchDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}

	/**
	 * Obtiene los Grupos Trabajo Zonas de un determinado funcionario
	 * 
	 * @param codigoFuncionario
	 * @param codigoComapania
	 * @return
	 * @throws CorporativoException
	 */
	@SuppressWarnings("unchecked")
	public Collection<GrupoZonaDTO> findGruposTrabajoZonasByFuncionario(String codigoFuncionario, Integer codigoComapania) throws CorporativoException {
		Query q = null;
		try {
			Session session = hibernateH.getHibernateSession();
			// Clearing evicts every entity the session already holds, so the query builds fresh
			// instances instead of reusing cached ones; it also discards any pending changes in
			// that session.
			session.clear();
			// The zone's geographic record and its work group are fetch-joined so they load with
			// each result, while the membership join only filters by employee. A single
			// estadoGrupo parameter sets the state of the group, the zone link and the membership.
			// Results are ordered by group name.
			q = session.createQuery("SELECT gz FROM GrupoZonaDTO gz inner join fetch gz.zonaDTO dg "
					+ "inner join fetch gz.grupoTrabajoDTO gt inner join gt.funcionariosGrupoTrabajo fgt "
					+ "WHERE gz.id.codigoZona = dg.id.codigoDivGeoPol AND gz.id.codigoCompania = gt.id.codigoCompania " 
					+ "AND gz.id.codigoGrupoTrabajo =gt.id.codigoGrupoTrabajo "
					+ "AND fgt.id.codigoCompania = gt.id.codigoCompania "
					+ "AND fgt.id.codigoGrupoTrabajo = gt.id.codigoGrupoTrabajo "
					+ "AND gt.tipoGrupoTrabajo =:constZona "
					+ "AND gt.estadoGrupoTrabajo =:estadoGrupo "
					+ "AND gz.estado =:estadoGrupo "
					+ "AND fgt.estado =:estadoGrupo "
					+ "AND fgt.id.codigoFuncionario =:codigoFuncionario "
					+ "AND fgt.id.codigoCompania =:codigoCompania ORDER BY gt.nombreGrupoTrabajo");

			q.setParameter("constZona", CorporativoConstantes.TIPO_GRUPOTRABAJO_ZONA);
			q.setParameter("estadoGrupo", CorporativoConstantes.ESTADO_ACTIVO);
			q.setParameter("codigoFuncionario", codigoFuncionario);
			q.setParameter("codigoCompania", codigoComapania);
		} catch (Exception e) {
			e.printStackTrace();
			throw new CorporativoException(e);
		}
		List<GrupoZonaDTO> lstGrupoZonaDTOs = q.list();
		return lstGrupoZonaDTOs;
	}


	/**
	 * Obtiene el codigo de referencia de la Zona de una determinada ciudad
	 * 
	 * @param codigoCompania
	 * @param codigoCiudad
	 * @param codigoGrupoTrabajoPadre
	 * @param nombreGrupoTrabajoPadre
	 * @return
	 * @throws CorporativoException
	 */
	public String obtenerCodigoZonaporCiudad(Integer codigoCompania, String codigoCiudad, Long codigoGrupoTrabajoPadre, String nombreGrupoTrabajoPadre)
			throws CorporativoException {

		GrupoZonaDTO grupoZonaDTO = new GrupoZonaDTO();
		String result = null;
		Criteria c;
		try {
			// The root alias "grupoZona" lets the restrictions below name properties by path.
			c = hibernateH.createCriteria(grupoZonaDTO, "grupoZona", Boolean.TRUE);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
		// These aliases join zone link to work group to parent group as inner joins, so zone links
		// whose group has no parent group never match.
		c.createAlias("grupoZona.grupoTrabajoDTO", "grupoTrabajoDTO");
		c.createAlias("grupoTrabajoDTO.grupoTrabajoPadreDTO", "grupoTrabajoPadreDTO");

		c.add(Restrictions.eq("grupoZona.id.codigoCompania", codigoCompania));
		c.add(Restrictions.eq("grupoZona.id.codigoZona", codigoCiudad));
		c.add(Restrictions.eq("grupoZona.estado", CorporativoConstantes.ESTADO_ACTIVO));
		c.add(Restrictions.eq("grupoTrabajoDTO.tipoGrupoTrabajo", CorporativoConstantes.TIPO_GRUPOTRABAJO_ZONA));
		c.add(Restrictions.eq("grupoTrabajoDTO.estadoGrupoTrabajo", CorporativoConstantes.ESTADO_ACTIVO));
		
		c.add(Restrictions.eq("grupoTrabajoPadreDTO.tipoGrupoTrabajo", CorporativoConstantes.TIPO_GRUPOTRABAJO_ZONA));
		c.add(Restrictions.eq("grupoTrabajoPadreDTO.estadoGrupoTrabajo", CorporativoConstantes.ESTADO_ACTIVO));
		
		// At least one of the parent code and the parent name is required; when both are given,
		// both restrictions apply together.
		if (codigoGrupoTrabajoPadre == null && StringUtils.isEmpty(nombreGrupoTrabajoPadre))
			throw new CorporativoException("Es necesario el codigo o el nombre del codigo padre para realizar la busqueda");

		if (codigoGrupoTrabajoPadre != null)
			c.add(Restrictions.eq("grupoTrabajoDTO.codigoGrupoTrabajoPadre", codigoGrupoTrabajoPadre));

		if (StringUtils.isNotEmpty(nombreGrupoTrabajoPadre))
			c.add(Restrictions.eq("grupoTrabajoPadreDTO.nombreGrupoTrabajo", nombreGrupoTrabajoPadre));

		Collection<GrupoZonaDTO> gruposZonas = c.list();

		// More than one match means the city sits under several zone groups; the message then
		// lists each match's zone code followed by a space.
		if (gruposZonas.size() > 1) {
			StringBuilder zonas = new StringBuilder();
			for (GrupoZonaDTO gz : gruposZonas) {
				zonas.append(gz.getId().getCodigoZona() + " ");
			}

			throw new CorporativoException("La ciudad con codigo: " + codigoCiudad + " existe en mas las zonas con codigo: " + zonas.toString());
		}

		// With no match the method returns null; with exactly one it returns that group's
		// codigoReferencia, or null if the link has no group loaded.
		grupoZonaDTO = gruposZonas.isEmpty() ? null : gruposZonas.iterator().next();

		if (grupoZonaDTO != null && grupoZonaDTO.getGrupoTrabajoDTO() != null) {
			result = grupoZonaDTO.getGrupoTrabajoDTO().getCodigoReferencia();
		}

		return result;

	}

}
