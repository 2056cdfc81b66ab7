/*
 * Builds a criterion that keeps entities whose id.profileId is in a subquery of
 * PerfilCaracteristicaDTO rows matching any of the given catalog values. Each value's type and
 * value codes are compared with the row's characteristic type and characteristic codes.
 */
package ec.com.smx.corpv2.persistencia.restricciones;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.PerfilCaracteristicaDTO;

import java.util.Collection;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Restringe una busqueda de perfiles (ProfileDto) a los que tienen alguna de las caracteristicas
 * indicadas; cada caracteristica es un valor de catalogo (tipo y valor).
 */
public class PerfilRestriction implements CriteriaRestriction {

	/**
	 * Must be set before getCriteriaRestriction; a null collection throws NullPointerException in
	 * the loop.
	 */
	private Collection<CatalogoValorDTO> caracteristicasPerfil;

	@Override
	public Criterion getCriteriaRestriction() {
		Disjunction caracteristicas = Restrictions.disjunction();
		for (CatalogoValorDTO caracteristica : caracteristicasPerfil) {
			// Both codes of one catalog value must match the same row. Separate values are ORed,
			// so a profile with any one of them qualifies.
			caracteristicas.add(Restrictions.and(
					Restrictions.eq("perCarRes.id.codigoCaracteristicaTipo", caracteristica.getId().getCodigoCatalogoTipo()),
					Restrictions.eq("perCarRes.id.codigoCaracteristica", caracteristica.getId().getCodigoCatalogoValor())));
		}
		DetachedCriteria perfilesCaracteristicas = DetachedCriteria.forClass(PerfilCaracteristicaDTO.class, "perCarRes")
				.add(caracteristicas)
				.setProjection(Projections.property("perCarRes.id.profileId"));
		return Subqueries.propertyIn("id.profileId", perfilesCaracteristicas);
	}

	public void setCaracteristicasPerfil(Collection<CatalogoValorDTO> caracteristicasPerfil) {
		this.caracteristicasPerfil = caracteristicasPerfil;
	}
}
