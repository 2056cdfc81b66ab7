/*
 * Declares creation and update of printer groups, update of printer definitions, and lookups of
 * printers by group, work area and staff member. All but the final update declare
 * CorporativoException.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.GrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.DefinicionImpresoraVO;

import java.util.Collection;

/**
 * Servicios de impresoras y grupos de impresoras.
 */
public interface IImpresorasServicio {

	void transActualizarGrupoImpresora(GrupoImpresoraDTO grupoImpresoraDTO) throws CorporativoException;

	void transActualizarDefinicionImpresora(DefinicionImpresoraVO definicionImpresoraVO) throws CorporativoException;

	void transCrearGrupoImpresora(GrupoImpresoraDTO grupoImpresoraDTO) throws CorporativoException;

	/**
	 * Takes composite ids GrupoImpresoraID and AreaTrabajoID, whereas findImpresoras below takes
	 * plain codes: Long group code, String type and Integer area code.
	 */
	Collection<DefinicionGrupoImpresoraDTO> obtenerImpresoras(GrupoImpresoraID idGrupoImpresora,
			AreaTrabajoID idAreaTrabajo) throws CorporativoException;

	Collection<DefinicionImpresoraDTO> findImpresoras(Long codigoGrupoImpresora, String tipo,
			Integer codAreaTrabajo) throws CorporativoException;

	Collection<VistaDefinicionImpresoraDTO> obtenerImpresorasFuncionarios(Integer codigoCompania,
			Integer codigoAreaTrabajo, String codigoUsuarioFuncionario) throws CorporativoException;

	/**
	 * Takes one VistaDefinicionImpresoraDTO and, unlike the rest, declares no checked exception.
	 */
	void transActualizarImpresorasFuncionarios(VistaDefinicionImpresoraDTO definicionImpresora);

}
