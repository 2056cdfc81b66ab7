/*
 * Declares work-group lookups (unique, list, paged and subgroups), group create and update, zone
 * lookup by staff member, and zone-code lookup by city; every operation declares
 * CorporativoException. Most lookups take a GrupoTrabajoVO. findSubGrupos instead takes a
 * collection of group DTOs, and the staff and city lookups take plain codes.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoZonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.GrupoTrabajoVO;

import java.util.Collection;

/**
 * Servicios de grupos de trabajo y sus zonas.
 */
public interface IGruposTrabajoServicio {

	/**
	 * Returns one GrupoTrabajoDTO for the same value-object type that the list and paged searches
	 * take.
	 */
	GrupoTrabajoDTO findUniqueGrupoTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	Collection<GrupoTrabajoDTO> findListGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	SearchResultDTO<GrupoTrabajoDTO> findPagedGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	Collection<GrupoTrabajoDTO> findSubGrupos(
			Collection<GrupoTrabajoDTO> grupoTrabajoDTOCol) throws CorporativoException;

	Collection<GrupoTrabajoDTO> findGrupoTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	Collection<GrupoTrabajoDTO> findSubGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	void transCrearGrupoTrabajo(GrupoTrabajoDTO grupoTrabajoDTO) throws CorporativoException;

	void transActualizarGrupoTrabajo(GrupoTrabajoDTO grupoTrabajoDTO) throws CorporativoException;

	Collection<GrupoZonaDTO> findGruposTrabajoZonasByFuncionario(String codigoFuncionario,
			Integer codigoComapania) throws CorporativoException;

	/**
	 * Returns a zone code as a String from company, city code, and the parent group's code and
	 * name.
	 */
	String findObtenerCodigoZonaporCiudad(Integer codigoCompania, String codigoCiudad, Long codigoGrupoTrabajoPadre,
			String nombreGrupoTrabajoPadre) throws CorporativoException;

}
