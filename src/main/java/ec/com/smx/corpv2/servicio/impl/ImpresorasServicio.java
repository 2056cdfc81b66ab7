/*
 * Exposes printer-group and printer-definition operations by forwarding each call to an
 * IImpresorasGestor, with no checks or conversions in between. setImpresorasG must be called
 * first, since every method dereferences the impresorasG field. Lookups return the gestor's
 * collections directly, while creation and updates return nothing.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.GrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IImpresorasGestor;
import ec.com.smx.corpv2.servicio.IImpresorasServicio;
import ec.com.smx.corpv2.vo.DefinicionImpresoraVO;

import java.util.Collection;

public class ImpresorasServicio implements IImpresorasServicio {
	/** Definicion de la variable de la gestion de impresoras. */
	IImpresorasGestor impresorasG;

	public void setImpresorasG(IImpresorasGestor impresorasG) {
		this.impresorasG = impresorasG;
	}

	@Override
	public void transActualizarGrupoImpresora(GrupoImpresoraDTO grupoImpresoraDTO) throws CorporativoException {
		impresorasG.actualizarGrupoImpresora(grupoImpresoraDTO);
	}

	@Override
	public void transActualizarDefinicionImpresora(DefinicionImpresoraVO definicionImpresoraVO)
			throws CorporativoException {
		impresorasG.actualizarDefinicionImpresora(definicionImpresoraVO);

	}

	@Override
	public void transCrearGrupoImpresora(GrupoImpresoraDTO grupoImpresoraDTO) throws CorporativoException {
		impresorasG.crearGrupoImpresora(grupoImpresoraDTO);
	}

	@Override
	public Collection<DefinicionGrupoImpresoraDTO> obtenerImpresoras(GrupoImpresoraID idGrupoImpresora,
			AreaTrabajoID idAreaTrabajo) throws CorporativoException {
		return this.impresorasG.obtenerImpresoras(idGrupoImpresora, idAreaTrabajo);
	}

	@Override
	public Collection<DefinicionImpresoraDTO> findImpresoras(Long codigoGrupoImpresora, String tipo,
			Integer codAreaTrabajo) throws CorporativoException {
		return this.impresorasG.findImpresoras(codigoGrupoImpresora, tipo, codAreaTrabajo);

	}

	/**
	 * The method name is plural here but singular on the gestor (obtenerImpresorasFuncionario);
	 * the company, work area and user code keep their order.
	 */
	@Override
	public Collection<VistaDefinicionImpresoraDTO> obtenerImpresorasFuncionarios(Integer codigoCompania,
			Integer codigoAreaTrabajo, String codigoUsuarioFuncionario) throws CorporativoException {
		return this.impresorasG.obtenerImpresorasFuncionario(codigoCompania, codigoAreaTrabajo,
				codigoUsuarioFuncionario);
	}

	/**
	 * Unlike the other methods, this one declares no checked exception, so the gestor method it
	 * calls can throw only unchecked exceptions, which propagate unchanged.
	 */
	@Override
	public void transActualizarImpresorasFuncionarios(VistaDefinicionImpresoraDTO definicionImpresora) {
		impresorasG.transActualizarImpresorasFuncionarios(definicionImpresora);
	}

}
